/*
 * A plain holder for a dialog's data: titles, gold amounts, the texts of two buttons and an ad
 * position, each with a getter and a setter. Nothing here checks or converts a value, so any field
 * never set keeps Java's default, null for text and 0 for numbers, and the code that reads the
 * bean decides what each value means.
 */
package com.syvetor.business.bean;

/**
 * 活动弹框的数据
 */
public class AdDialogBean {
    private String titleLogo;
    /**
     * Held as an int, unlike the text titleLogo beside it; 0 when unset.
     */
    private int titleLogoAnim;
    private String title;
    private String subTitle;
    private int addGold;
    private int currentGold;
    /**
     * Kept as text, so the amount reaches the screen exactly as given, with no rounding or
     * formatting here.
     */
    private String currentGoldToMoney;
    private String btnTopText;
    /**
     * The colour is a plain string; parsing it, and coping with a bad value, falls to the code
     * that reads it.
     */
    private String btnTopColor;
    private String btnTopTagText;
    private String btnBottomText;
    private String adPosition;
    /**
     * An int rather than a boolean, so readers compare it against values of their own; 0 when
     * unset.
     */
    private int canClose;
    /**
     * 0 when unset; nothing here bounds it or rejects a negative value.
     */
    private int delayCloseSecond;

    public String getTitleLogo() {
        return titleLogo;
    }

    public void setTitleLogo(String titleLogo) {
        this.titleLogo = titleLogo;
    }

    public int getTitleLogoAnim() {
        return titleLogoAnim;
    }

    public void setTitleLogoAnim(int titleLogoAnim) {
        this.titleLogoAnim = titleLogoAnim;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public int getAddGold() {
        return addGold;
    }

    public void setAddGold(int addGold) {
        this.addGold = addGold;
    }

    public int getCurrentGold() {
        return currentGold;
    }

    public void setCurrentGold(int currentGold) {
        this.currentGold = currentGold;
    }

    public String getCurrentGoldToMoney() {
        return currentGoldToMoney;
    }

    public void setCurrentGoldToMoney(String currentGoldToMoney) {
        this.currentGoldToMoney = currentGoldToMoney;
    }

    public String getBtnTopText() {
        return btnTopText;
    }

    public void setBtnTopText(String btnTopText) {
        this.btnTopText = btnTopText;
    }

    public String getBtnTopColor() {
        return btnTopColor;
    }

    public void setBtnTopColor(String btnTopColor) {
        this.btnTopColor = btnTopColor;
    }

    public String getBtnTopTagText() {
        return btnTopTagText;
    }

    public void setBtnTopTagText(String btnTopTagText) {
        this.btnTopTagText = btnTopTagText;
    }

    public String getBtnBottomText() {
        return btnBottomText;
    }

    public void setBtnBottomText(String btnBottomText) {
        this.btnBottomText = btnBottomText;
    }

    public String getAdPosition() {
        return adPosition;
    }

    public void setAdPosition(String adPosition) {
        this.adPosition = adPosition;
    }

    public int getCanClose() {
        return canClose;
    }

    public void setCanClose(int canClose) {
        this.canClose = canClose;
    }

    public int getDelayCloseSecond() {
        return delayCloseSecond;
    }

    public void setDelayCloseSecond(int delayCloseSecond) {
        this.delayCloseSecond = delayCloseSecond;
    }
}
