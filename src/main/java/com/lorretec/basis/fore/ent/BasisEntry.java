package com.lorretec.basis.fore.ent;

/**
 * One ad position of the config: its id, its ad unit (the luck id, also the AdCache key) and type.
 */
public class BasisEntry {
    public final String pid;
    private final String luckId;
    private final int type;

    public BasisEntry(String pid, String luckId, int type) {
        this.pid = pid;
        this.luckId = luckId;
        this.type = type;
    }

    public String getLuckId() {
        return luckId;
    }

    public int getType() {
        return type;
    }
}
