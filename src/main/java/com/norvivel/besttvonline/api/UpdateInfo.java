/*
 * Immutable; only getVersion is exposed, and MainActivity offers an update when it exceeds the
 * installed version code.
 */
package com.norvivel.besttvonline.api;

/**
 * The promo reply: the newest version code on offer, its package and the promo entry (null when
 * it has no link).
 */
public class UpdateInfo {

    private int version;

    private String packageName;

    private PromoInfo promo;

    public UpdateInfo(int version, String packageName, PromoInfo promo) {
        this.version = version;
        this.packageName = packageName;
        this.promo = promo;
    }

    public int getVersion() {
        return version;
    }
}
