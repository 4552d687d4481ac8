/*
 * Generates a fresh 1024-bit RSA key pair on every call and returns it in a map.
 */
package com.lorlezo.android.utils;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.HashMap;

public class RSAUtils {

    /**
     * Keys sit under "public" and "private" as RSAPublicKey and RSAPrivateKey, so callers cast
     * from Object. Throws NoSuchAlgorithmException when no installed provider offers RSA.
     */
    public static HashMap<String, Object> getKeys() throws NoSuchAlgorithmException {

        HashMap<String, Object> map = new HashMap<>();

        KeyPairGenerator keyGen = KeyPairGenerator.getInstance("RSA");
        keyGen.initialize(1024);

        KeyPair keyPair = keyGen.generateKeyPair();

        RSAPublicKey publicKey = (RSAPublicKey) keyPair.getPublic();
        RSAPrivateKey privateKey = (RSAPrivateKey) keyPair.getPrivate();

        map.put("public", publicKey);
        map.put("private", privateKey);

        return map;

    }


}
