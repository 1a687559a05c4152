/*
 * Checks how DeviceActivateManager turns an activation answer into a DeviceActivateBean. parse
 * reads the code and, for a success, the data object. request maps an HTTP error status, or a
 * server that cannot be reached, onto the bean's code instead of throwing.
 */
package com.telmeno.core.deviceActivate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.syvetor.stubs.appserver.AppServer;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules the SDK reads an activation answer by, and its error paths.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceActivationTest {

    @Test
    public void answerFillsTheBeanAndAServerCodeIsKept() throws Exception {
        // A full success answer: fields are copied from data, and a field that data lacks, such as
        // winningIdea, stays null.
        DeviceActivateBean bean = DeviceActivateManager.parse(
                "{\"code\":200,\"data\":{\"isNature\":false,\"activityChannel\":\"c7\",\"attributionCount\":3}}");
        assertEquals(200, bean.code);
        assertFalse(bean.isNature());
        assertEquals("c7", bean.activityChannel);
        assertEquals(3, bean.attributionCount);
        assertNull(bean.winningIdea);

        // A non-200 code is kept as it is and needs no data object.
        assertEquals(503, DeviceActivateManager.parse("{\"code\":503}").code);
    }

    @Test(expected = JSONException.class)
    public void successWithoutDataIsNoSuccess() throws Exception {
        // Code 200 makes data required, so an answer without it throws JSONException instead of
        // returning a bean.
        DeviceActivateManager.parse("{\"code\":200}");
    }

    @Test
    public void httpErrorAndNoServerBecomeFailureCodes() throws Exception {
        AppServer server = new AppServer();
        // start(0) takes a free port, which is kept so the same address can be tried again after
        // the server stops.
        int port = server.start(0);
        try {
            // An empty device id draws status 400, and request returns that status as the bean's
            // code.
            DeviceActivateBean rejected = DeviceActivateManager.request(server.baseUrl() + "device/activate", "", "0", 1);
            assertEquals(400, rejected.code);
        } finally {
            server.stop();
        }
        // Nothing listens on the port now, so the connection fails and request reports
        // CODE_NETWORK_ERROR.
        DeviceActivateBean down = DeviceActivateManager.request("http://127.0.0.1:" + port + "/device/activate", "d1", "0", 1);
        assertEquals(DeviceActivateBean.CODE_NETWORK_ERROR, down.code);
    }
}
