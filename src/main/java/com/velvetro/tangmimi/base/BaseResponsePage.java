package com.velvetro.tangmimi.base;

import java.io.Serializable;

/**
 * Gson base of one page of a list; subclasses declare the entries of the page.
 */
public class BaseResponsePage implements Serializable {
}
