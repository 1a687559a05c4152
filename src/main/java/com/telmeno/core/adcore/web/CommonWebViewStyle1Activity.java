package com.telmeno.core.adcore.web;

/**
 * The ad SDK's web page in its full-screen style (style 1 of the "open web page" action): the page
 * without the title bar.
 */
public class CommonWebViewStyle1Activity extends CommonWebViewActivity {

    @Override
    protected boolean showTitleBar() {
        return false;
    }
}
