/*
 * Plain server data holder with a public coin id and name.
 */
package com.telmeno.core.support.functions.coin.bean;

/**
 * A coin kind as the server configures it.
 */
public class CoinConfig {
    public String coinId;
    public String name;
}
