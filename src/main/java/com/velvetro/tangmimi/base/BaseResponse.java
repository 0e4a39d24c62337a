package com.velvetro.tangmimi.base;

import java.io.Serializable;

/**
 * Gson base of the reply envelopes whose subclasses declare the data they carry.
 */
public class BaseResponse implements Serializable {
}
