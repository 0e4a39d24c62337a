package com.velvetro.tangmimi.backend;

/** The backend stand-in's endpoints for messages, notices and chat. */
final class NewsApi {
    private NewsApi() {
    }

    static void install(Backend backend) {
    }
}
