// Stand-in for the push delivery service (the vendor's push SDK on the device and its server): an app
// registers a receiver and gets a device token, may bind an alias to it, and a message sent to the
// token or the alias is handed to the receiver.
package com.syvetor.stubs.push;

import android.content.Context;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class PushChannel {

    /** What the app registers to get the messages sent to it. */
    public interface Receiver {
        void onMessage(String payload);
    }

    private static final PushChannel INSTANCE = new PushChannel();

    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, Receiver> receivers = new ConcurrentHashMap<>();
    private final Map<String, String> aliases = new ConcurrentHashMap<>();

    private PushChannel() {
    }

    public static PushChannel getInstance() {
        return INSTANCE;
    }

    /** Registers the app's receiver and returns its device token (the same token on each call). */
    public String register(Context context, Receiver receiver) {
        String token = tokens.computeIfAbsent(context.getPackageName(), p -> UUID.randomUUID().toString());
        receivers.put(token, receiver);
        return token;
    }

    public void unregister(String token) {
        receivers.remove(token);
        aliases.values().removeIf(token::equals);
    }

    /** Binds an alias (the app's user id) to a token; an alias names one token at a time. */
    public void setAlias(String token, String alias) {
        aliases.values().removeIf(token::equals);
        if (alias != null && !alias.isEmpty()) {
            aliases.put(alias, token);
        }
    }

    /** Sends a message to a device token; false when no receiver is registered under it. */
    public boolean send(String token, String payload) {
        Receiver receiver = token == null ? null : receivers.get(token);
        if (receiver == null) {
            return false;
        }
        receiver.onMessage(payload);
        return true;
    }

    /** Sends a message to the device an alias is bound to. */
    public boolean sendToAlias(String alias, String payload) {
        return send(aliases.get(alias), payload);
    }
}
