// Stand-in for NeoForge's loader (host for the mcpapi_qol mod): starts the dedicated server and prints what the mod did.
package host;

import java.io.IOException;
import java.nio.file.Path;

/** {@code ServerStart <gameDir>}: boots the dedicated server in that folder. */
public final class ServerStart {
    private ServerStart() {}

    public static void main(String[] args) throws IOException {
        Start.print(Loader.server(Path.of(args[0])));
    }
}
