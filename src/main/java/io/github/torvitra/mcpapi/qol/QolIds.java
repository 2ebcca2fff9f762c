/*
 * Holds the mod id shared by both entry points and the overlap logger.
 */
package io.github.torvitra.mcpapi.qol;

public final class QolIds {
    public static final String MODID = "mcpapi_qol";

    private QolIds() {
    }
}
