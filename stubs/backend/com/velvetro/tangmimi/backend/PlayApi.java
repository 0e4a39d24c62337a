package com.velvetro.tangmimi.backend;

/** The backend stand-in's endpoints for invitations, trips, dynamics and trait posts. */
final class PlayApi {
    private PlayApi() {
    }

    static void install(Backend backend) {
    }
}
