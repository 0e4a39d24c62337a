/*
 * Empty base type whose only role is to make subclasses Serializable.
 */
package com.velvetro.tangmimi.ui.login.adapter;

import java.io.Serializable;

public class BaseInfo implements Serializable {
}
