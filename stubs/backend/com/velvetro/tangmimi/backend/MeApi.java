package com.velvetro.tangmimi.backend;

/** The backend stand-in's endpoints for the user's own centre: profile, album, verification, VIP, coins, wallet and settings. */
final class MeApi {
    private MeApi() {
    }

    static void install(Backend backend) {
    }
}
