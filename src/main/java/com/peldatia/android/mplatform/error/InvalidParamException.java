package com.peldatia.android.mplatform.error;

/**
 * Thrown by PlatformClient.initialize for an empty app key or an invalid upload URL.
 */
public class InvalidParamException extends Exception {
}
