package com.velvetro.tangmimi;

/**
 * Gets the access token of the face service from its API key and secret key. This build reaches
 * no face service (the face SDK runs as a stand-in and Config holds no keys), so no token is
 * issued and the result is null.
 */
public class AuthService {

    public static String getAuth(String apiKey, String secretKey) {
        return null;
    }
}
