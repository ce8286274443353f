package com.lorretec.basis.fore.ent;

/**
 * One ad position of the config. Types: 4 splash, 9 reward, 1 2 3 full-screen video, others native.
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

    /**
     * The ad unit id, also the AdCache key.
     */
    public String getLuckId() {
        return luckId;
    }

    public int getType() {
        return type;
    }
}
