/*
 * Plain holder for a coin operation result. The coin id and amount are public, and actualCoin is
 * set only through its setter.
 */
package com.telmeno.core.support.functions.coin.bean;

/**
 * The server's answer to a coin operation; the coin actually added or taken is set apart.
 */
public class OperateCoinInfo {
    public String coinId;
    public double coin;
    private double actualCoin;

    public void setActualCoin(double actualCoin) {
        this.actualCoin = actualCoin;
    }
}
