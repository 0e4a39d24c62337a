package com.velvetro.tangmimi.backend;

/** The backend stand-in's endpoints for the home list and user profiles. */
final class HomeApi {
    private HomeApi() {
    }

    static void install(Backend backend) {
    }
}
