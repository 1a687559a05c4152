/*
 * Plain bean that pairs a coin kind's id with the user's balance of it.
 */
package com.telmeno.core.support.functions.coin.bean;

/**
 * The user's holding of one coin kind as the server keeps it.
 */
public class UserCoinInfo {
    public String coinId;
    public double coin;
}
