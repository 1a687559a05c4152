package com.telmeno.core.base.beans.ali;

/**
 * Alipay's answer to a successful authorization, handed to
 * {@link IAliCallback#onLoginSuccessful(a)}. Its callers only need to know the authorization
 * succeeded, so it carries nothing they read.
 */
public class AliAuthResult {

    public AliAuthResult() {
    }
}
