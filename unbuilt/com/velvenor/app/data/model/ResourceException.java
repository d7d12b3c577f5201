/*
 * Unchecked exception with only the default RuntimeException constructor and behaviour.
 */
package com.velvenor.app.data.model;

public class ResourceException extends RuntimeException {
}
