/*
 * Immutable pair of advertising ids, fixed at construction; either one may be null or empty,
 * exactly as the caller passed it.
 */
package com.telmeno.core.adcore.core;

/**
 * The device's advertising ids (OAID and CDID) as the ad SDK obtained them.
 */
public class MdidInfo {
    private final String oaid;
    private final String cdid;

    public MdidInfo(String oaid, String cdid) {
        this.oaid = oaid;
        this.cdid = cdid;
    }

    public String getOaid() {
        return oaid;
    }

    public String getCdid() {
        return cdid;
    }
}
