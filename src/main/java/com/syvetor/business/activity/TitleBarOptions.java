package com.syvetor.business.activity;

/**
 * What a {@link BaseTitleBarActivity} shows in its title bar; a page that returns none has no
 * title bar. The bar holds a back button that closes the page.
 */
public class TitleBarOptions {
}
