package io.github.torvitra.mcpapi.qol.client.mouse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.BiPredicate;
import java.util.function.IntPredicate;

/** The wheel actions' click planning, headless (ids and items only). */
public final class WheelPlan {
    private static final int NONE = Integer.MIN_VALUE;

    /** One click to issue; slot is a menu slot index. */
    public record Click(int slot, int button, boolean quickMove) {}

    /** A visible slot. part is a region id (negative = not acted on); item is the stack item, null when empty. */
    public record SlotView(int index, int part, Object item, int count, int maxStack, boolean mayPlace, boolean mayPickup, int y) {
        public SlotView(int index, int part, Object item, int count, int maxStack, boolean mayPlace, boolean mayPickup) {
            this(index, part, item, count, maxStack, mayPlace, mayPickup, 0);
        }

        boolean empty() {
            return item == null || count <= 0;
        }
    }

    private WheelPlan() {}

    /** Down: merge into the first matching stack anywhere outside the hovered area, else the first empty slot outside it; stack halves split one at a time. */
    public static List<Click> push(SlotView source, List<SlotView> slots, BiPredicate<Object, Object> same) {
        return push(source, slots, same, part -> part != source.part());
    }

    static List<Click> push(SlotView source, List<SlotView> slots, BiPredicate<Object, Object> same, IntPredicate toPart) {
        // An empty source or one that can't be picked up gives no clicks, so callers can pass any
        // hovered slot.
        if (source.empty() || !source.mayPickup()) return List.of();
        // A source that takes no placement can't receive a leftover half back, so it moves the
        // whole stack in one trip instead of halving.
        if (!source.mayPlace()) return pushBatch(source, slots, same, toPart);
        SlotView target = null;
        for (SlotView s : slots) {
            // Negative parts are never targets, and toPart decides which areas count as outside
            // the hovered one.
            if (s.part() < 0 || !toPart.test(s.part()) || !s.mayPlace()) continue;
            if (!s.empty() && same.test(s.item(), source.item()) && s.count() < s.maxStack()) {
                target = s;
                break;
            }
        }
        if (target == null) {
            for (SlotView s : slots) {
                if (s.part() >= 0 && toPart.test(s.part()) && s.mayPlace() && s.empty()) {
                    target = s;
                    break;
                }
            }
        }
        // A matching stack with room wins over an empty slot even if the empty slot comes earlier
        // in the list.
        return target == null ? List.of() : moveOne(source.index(), source.count(), target.index());
    }

    /** Down from a slot that takes no placement: the whole stack in one trip, into a matching stack with room for all of it, else the first empty slot that fits it. */
    private static List<Click> pushBatch(SlotView source, List<SlotView> slots, BiPredicate<Object, Object> same, IntPredicate toPart) {
        int batch = source.count();
        SlotView target = null;
        for (SlotView s : slots) {
            if (s.part() < 0 || !toPart.test(s.part()) || !s.mayPlace() || s.empty()) continue;
            // The whole batch must fit, because nothing can go back into the source; a stack at 60
            // of 64 can't take a batch of 5.
            if (same.test(s.item(), source.item()) && s.count() + batch <= s.maxStack()) {
                target = s;
                break;
            }
        }
        if (target == null) {
            for (SlotView s : slots) {
                if (s.part() < 0 || !toPart.test(s.part()) || !s.mayPlace() || !s.empty()) continue;
                if (batch <= s.maxStack()) {
                    target = s;
                    break;
                }
            }
        }
        // Left click picks the whole stack up, and a second left click drops all of it on the
        // target.
        return target == null ? List.of() : List.of(new Click(source.index(), 0, false), new Click(target.index(), 0, false));
    }

    /** Up: fill the hovered stack from the first matching stack anywhere outside the hovered area, half pulls one at a time. */
    public static List<Click> pull(SlotView target, List<SlotView> slots, BiPredicate<Object, Object> same) {
        return pull(target, slots, same, part -> part != target.part());
    }

    static List<Click> pull(SlotView target, List<SlotView> slots, BiPredicate<Object, Object> same, IntPredicate fromPart) {
        // A full, empty or unplaceable target can't be filled, so nothing is planned.
        if (target.empty() || !target.mayPlace() || target.count() >= target.maxStack()) return List.of();
        for (SlotView s : slots) {
            // The source must also accept placement, because moveOne may put the kept half back
            // into it.
            if (s.part() < 0 || !fromPart.test(s.part()) || s.empty() || !s.mayPickup() || !s.mayPlace()) continue;
            if (same.test(s.item(), target.item())) return moveOne(s.index(), s.count(), target.index());
        }
        return List.of();
    }

    /**
     * Spatial push (plain scroll): toward the nearest area on the wheel's side of the hovered one, pushing into it.
     * Nothing that way: pull from the nearest area on the other side into the hovered slot, unless the hovered slot has no area.
     */
    public static List<Click> spatial(SlotView hovered, List<SlotView> slots, boolean up, BiPredicate<Object, Object> same) {
        // Per area, the sum of slot y values and the slot count, used to find each area's mean
        // height.
        Map<Integer, double[]> sums = new HashMap<>();
        for (SlotView s : slots) {
            if (s.part() < 0) continue;
            double[] sum = sums.computeIfAbsent(s.part(), k -> new double[2]);
            sum[0] += s.y();
            sum[1] += 1;
        }
        // The hovered area's mean y is the reference; with no area, the hovered slot's own y is
        // used.
        double here = hovered.part() >= 0 && sums.containsKey(hovered.part())
                ? sums.get(hovered.part())[0] / sums.get(hovered.part())[1]
                : hovered.y();
        int toward = nearestPart(sums, hovered.part(), here, up);
        // Pushing in the wheel's direction takes priority; pulling from the other side only
        // happens when no area lies that way.
        if (toward != NONE) return push(hovered, slots, same, part -> part == toward);
        // A slot with no area has nothing to pull into.
        if (hovered.part() < 0) return List.of();
        int from = nearestPart(sums, hovered.part(), here, !up);
        return from == NONE ? List.of() : pull(hovered, slots, same, part -> part == from);
    }

    private static int nearestPart(Map<Integer, double[]> sums, int self, double here, boolean up) {
        int best = NONE;
        double bestDistance = Double.MAX_VALUE;
        for (Map.Entry<Integer, double[]> e : sums.entrySet()) {
            // The hovered area itself is skipped so it never counts as its own neighbour.
            if (e.getKey() == self) continue;
            double y = e.getValue()[0] / e.getValue()[1];
            // Up looks for smaller y, down for larger; only a strictly positive distance counts,
            // so areas at the same height are ignored.
            double distance = up ? here - y : y - here;
            if (distance > 0 && distance < bestDistance) {
                bestDistance = distance;
                best = e.getKey();
            }
        }
        return best;
    }

    /**
     * Moves half a stack per call. Right click on the source takes the larger half, for example 5
     * of 9, a right click on the target drops one, and a left click on the source puts the
     * remaining 4 taken items back.
     */
    private static List<Click> moveOne(int from, int count, int to) {
        // A single item is taken whole with a left click and dropped by the right click, so no
        // return click is needed.
        int taken = count > 1 ? (count + 1) / 2 : count;
        List<Click> clicks = new ArrayList<>(3);
        clicks.add(new Click(from, count > 1 ? 1 : 0, false));
        clicks.add(new Click(to, 1, false));
        if (taken > 1) clicks.add(new Click(from, 0, false));
        return List.copyOf(clicks);
    }

    /** Turns wheel deltas into whole slot steps, limited to RATE steps per second; the leftover fraction resets on a slot or direction change. */
    public static final class Notches {
        public static final int RATE = 8;
        private int slot = -1;
        private double acc;
        /**
         * Starts with a full bucket, so the first burst of up to RATE steps is allowed at once.
         */
        private double tokens = RATE;
        private long lastMillis = Long.MIN_VALUE;

        /** Feed wheel clicks against the slot; returns whole slots to act on now, sign following dy. */
        public int feed(int slot, double dy, long nowMillis) {
            // A new slot or direction drops the leftover fraction, so part of a notch never
            // carries over into a different action.
            if (slot != this.slot || Math.signum(dy) != Math.signum(acc)) {
                this.slot = slot;
                acc = 0;
            }
            // The bucket refills at RATE tokens per second and is capped at RATE; for example, 250
            // ms adds 2 tokens.
            if (lastMillis != Long.MIN_VALUE) tokens = Math.min(RATE, tokens + (nowMillis - lastMillis) * RATE / 1000.0);
            lastMillis = nowMillis;
            acc += dy;
            // The cast truncates toward zero, so acc keeps the signed remainder; -2.7 gives -2
            // steps and leaves -0.7.
            int whole = (int) acc;
            acc -= whole;
            // Steps beyond the available tokens are dropped, not queued.
            int allowed = Math.min(Math.abs(whole), (int) tokens);
            tokens -= allowed;
            return whole < 0 ? -allowed : allowed;
        }

        /**
         * The token bucket and its clock are not reset, so the rate limit still applies
         * afterwards.
         */
        public void reset() {
            slot = -1;
            acc = 0;
        }
    }
}
