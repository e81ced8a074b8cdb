/*
 * Empty interface declaring no methods, so implementing it requires nothing.
 */
package com.letv.login.manager;

public interface LoginListener {

}
