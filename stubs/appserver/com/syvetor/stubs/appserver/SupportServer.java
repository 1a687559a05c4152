/* Stand-in for the app server's support part (not to be had): game accounts and coins. AppServer hands it
 * the requests whose body is {"": text}, the form the app's support calls take:
 *  - text = Base64 of RSA cipher text (PKCS#1, block by block) made with this server's public key: a game
 *    account request, JSON decrypted with the server's private key. With "idcard" it registers an account
 *    (user name, password, real name, ID card); else it logs in by user name and password, or by user name
 *    and the token an earlier login issued. A login answers {token, deviceId, isAdult,
 *    juvenilesPlayGameMaxHour}: the age comes from the ID card's birth date, a minor's daily play time is
 *    MINOR_SECONDS (the app counts it down in seconds), an adult's 0.
 *  - text = Base64 of AES cipher text (AES/ECB/PKCS5, key = MD5 of the coin secret): a coin operation,
 *    JSON {"coinId", "coin"} adding coin (negative: taking) to the coin's balance; answered
 *    {"": {"coinId", "coin", "actualCoin"}}.
 *  - any other text: a coin id, answered with that coin's balance {"": {"coinId", "coin"}}.
 * The requests name no user, so the balances are kept by coin id. What it cannot read or refuses it
 * answers with code 400. */
package com.syvetor.stubs.appserver;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.interfaces.RSAKey;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class SupportServer {

    public static final int MINOR_SECONDS = 60 * 60;

    /** A registered game account. */
    public static final class Account {
        public final String userName;
        public final String password;
        public final String realName;
        public final String idCard;
        public final String deviceId = UUID.randomUUID().toString();
        public String token;

        Account(String userName, String password, String realName, String idCard) {
            this.userName = userName;
            this.password = password;
            this.realName = realName;
            this.idCard = idCard;
        }
    }

    private final KeyPair keyPair;
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Double> balances = new LinkedHashMap<>();
    private String coinSecret;

    public SupportServer() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            keyPair = generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The public key the app is to encrypt game account requests with (Base64 of its X.509 form). */
    public String publicKey() {
        return Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded());
    }

    /** The secret shared with the app for coin operations. */
    public synchronized void setCoinSecret(String secret) {
        coinSecret = secret;
    }

    public synchronized Account account(String userName) {
        return accounts.get(userName);
    }

    public synchronized double balance(String coinId) {
        Double balance = balances.get(coinId);
        return balance == null ? 0 : balance;
    }

    /** The answer to a request whose body is {"": text}. */
    synchronized JSONObject handle(String text) throws JSONException {
        byte[] cipherText = base64(text);
        if (cipherText != null) {
            String plain = rsaDecrypt(cipherText);
            if (plain != null) {
                return gameAccount(parseObject(plain));
            }
            plain = aesDecrypt(cipherText);
            if (plain != null) {
                return operateCoin(parseObject(plain));
            }
        }
        return answer(coin(text, 0, false));
    }

    private JSONObject gameAccount(JSONObject request) throws JSONException {
        if (request == null) {
            return refuse("game account request is not JSON");
        }
        String userName = request.optString("userName", "");
        if (request.has("idcard")) {
            String password = request.optString("password", "");
            String idCard = request.optString("idcard", "");
            if (userName.isEmpty() || password.isEmpty() || birthDate(idCard) == null) {
                return refuse("registration needs a user name, a password and a valid ID card");
            }
            if (accounts.containsKey(userName)) {
                return refuse("user name taken");
            }
            accounts.put(userName, new Account(userName, password, request.optString("realname", ""), idCard));
            return new JSONObject().put("code", 200);
        }
        Account account = accounts.get(userName);
        String password = request.optString("password", "");
        String token = request.optString("token", "");
        boolean byPassword = account != null && !password.isEmpty() && password.equals(account.password);
        boolean byToken = account != null && !token.isEmpty() && token.equals(account.token);
        if (!byPassword && !byToken) {
            return refuse("wrong user name, password or token");
        }
        account.token = UUID.randomUUID().toString();
        boolean adult = Period.between(birthDate(account.idCard), LocalDate.now()).getYears() >= 18;
        JSONObject answer = new JSONObject();
        answer.put("token", account.token);
        answer.put("deviceId", account.deviceId);
        answer.put("isAdult", adult);
        answer.put("juvenilesPlayGameMaxHour", adult ? 0 : MINOR_SECONDS);
        return answer;
    }

    private JSONObject operateCoin(JSONObject request) throws JSONException {
        if (request == null || !request.has("coinId") || !request.has("coin")) {
            return refuse("coin operation needs coinId and coin");
        }
        double coin = request.optDouble("coin", 0);
        if (balance(request.optString("coinId")) + coin < 0) {
            return refuse("not enough coins");
        }
        JSONObject data = coin(request.optString("coinId"), coin, true);
        data.put("actualCoin", coin);
        return answer(data);
    }

    private JSONObject coin(String coinId, double add, boolean change) throws JSONException {
        double balance = balance(coinId) + add;
        if (change) {
            balances.put(coinId, balance);
        }
        return new JSONObject().put("coinId", coinId).put("coin", balance);
    }

    private static JSONObject answer(JSONObject data) throws JSONException {
        return new JSONObject().put("", data);
    }

    private static JSONObject refuse(String message) throws JSONException {
        return new JSONObject().put("code", 400).put("msg", message);
    }

    /** The birth date an 18- or 15-digit ID card carries, or null when it carries none. */
    private static LocalDate birthDate(String idCard) {
        String digits;
        if (idCard.length() == 18) {
            digits = idCard.substring(6, 14);
        } else if (idCard.length() == 15) {
            digits = "19" + idCard.substring(6, 12);
        } else {
            return null;
        }
        try {
            return LocalDate.parse(digits, DateTimeFormatter.BASIC_ISO_DATE);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private String rsaDecrypt(byte[] cipherText) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
            int block = ((RSAKey) keyPair.getPrivate()).getModulus().bitLength() / 8;
            if (cipherText.length == 0 || cipherText.length % block != 0) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int offset = 0; offset < cipherText.length; offset += block) {
                out.write(cipher.doFinal(cipherText, offset, block));
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | java.io.IOException e) {
            return null;
        }
    }

    private String aesDecrypt(byte[] cipherText) {
        if (coinSecret == null) {
            return null;
        }
        try {
            byte[] key = MessageDigest.getInstance("MD5").digest(coinSecret.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
            return new String(cipher.doFinal(cipherText), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

    private static byte[] base64(String text) {
        try {
            return text.isEmpty() ? null : Base64.getDecoder().decode(text);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static JSONObject parseObject(String text) {
        try {
            Object value = new JSONTokener(text).nextValue();
            return value instanceof JSONObject ? (JSONObject) value : null;
        } catch (JSONException e) {
            return null;
        }
    }
}
