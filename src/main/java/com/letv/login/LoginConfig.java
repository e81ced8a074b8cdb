/*
 * An empty final class that declares no fields or methods.
 */
package com.letv.login;

public final class LoginConfig {
}
