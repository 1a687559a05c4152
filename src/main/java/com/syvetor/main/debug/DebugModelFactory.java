/*
 * Builds a debug-tool model of four buttons for manual testing. The buttons open a route through
 * ARouter with one string extra, start the account login flow with a toast for each callback, run
 * Alipay login followed by server-side Alipay authorisation with JSON status toasts on failure,
 * and open DebugAdShowActivity. The model is only returned; the caller decides where it is added
 * and shown. Each handler uses the activity captured at creation for toasts and launches, while
 * the Alipay button uses the context passed to onClick.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.base.utils.ToastMaker;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayAuthListener;
import com.syvetor.business.utils.AppSystemUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemButtonFac;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ServiceRouter;
import unnamed.AuthUser;
import unnamed.BaseAuthCallback;

public class DebugModelFactory {

    /**
     * The activity passed here outlives the call inside every button handler, so the buttons act
     * on that activity even if the model is shown elsewhere.
     */
    public DebugModel createDebugModel(Activity activity) {
        DebugModelItem debugModelItem0 = new DebugModelItemButtonFac().create(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public void onClick(Context context) {
                // Opens a decoded route path with one decoded string extra. navigation() is called
                // without a context.
                ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).withString(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{})).navigation();
            }
        });
        DebugModelItem debugModelItem1 = new DebugModelItemButtonFac().create(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public void onClick(Context context) {
                // Login is started from the captured activity. Each callback first runs the base
                // behaviour, then shows its own decoded short toast.
                ServiceRouter.getInstance().getAccountService().startLogin(activity, new BaseAuthCallback() {
                    @Override
                    public void onEvent(AuthUser params) {
                        super.onEvent(params);
                        Toast.makeText(activity,StringDecoder.decode(new byte[]{}, new byte[]{}),Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(String error) {
                        super.onError(error);
                        Toast.makeText(activity,StringDecoder.decode(new byte[]{}, new byte[]{}),Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onReady() {
                        super.onReady();
                        Toast.makeText(activity,StringDecoder.decode(new byte[]{}, new byte[]{}),Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

        DebugModelItem debugModelItem2 = new DebugModelItemButtonFac().create(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public void onClick(Context context) {
                // Uses an explicit intent started from the captured activity rather than the click
                // context.
                activity.startActivity(new Intent(activity,DebugAdShowActivity.class));
            }
        });
        DebugModelItem debugModelItem3 = new DebugModelItemButtonFac().create(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public void onClick(Context context) {
                // The Alipay login uses the click context, unlike the other buttons.
                ServiceRouter.getInstance().getAccountService().loginWithAlipay(context, new AlipayAuthListener() {
                    @Override
                    public void onSuccess(AlipayAuthBean data) {
                        try {
                            // The Alipay result is passed to the main service for authorisation,
                            // with separate handlers for response and error.
                            ServiceRouter.getInstance().getMainService().authAlipay(data, response -> {
                                JSONObject statusObj = new JSONObject();
                                try {
                                    statusObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }, error -> {
                                // On an authorisation error, the toast shows the JSON text of the
                                // error message and a status of 0.
                                JSONObject statusObj = new JSONObject();
                                try {
                                    statusObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),error.getMessage());
                                    statusObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),0);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                ToastMaker.show(activity,statusObj.toString());
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                            JSONObject statusObj = new JSONObject();
                            try {
                                statusObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));
                                statusObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),0);
                            } catch (JSONException ex) {
                                ex.printStackTrace();
                            }
                            ToastMaker.show(activity,statusObj.toString());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        JSONObject statusObj = new JSONObject();
                        try {
                            statusObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),error);
                            statusObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        ToastMaker.show(activity,statusObj.toString());
                    }

                    @Override
                    public void onCancel() {
                        JSONObject statusObj = new JSONObject();
                        try {
                            statusObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));
                            statusObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        ToastMaker.show(activity,statusObj.toString());
                    }
                });
            }
        });

        // The buttons are added in the order route, login, Alipay, ad screen, so the Alipay button
        // comes before the ad screen button.
        DebugModel debugModel = DebugModel.newDebugModel(AppSystemUtils.getApplication(),StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(debugModelItem0).appendItem(debugModelItem1).appendItem(debugModelItem3).appendItem(debugModelItem2);
        return debugModel;
    }

}
