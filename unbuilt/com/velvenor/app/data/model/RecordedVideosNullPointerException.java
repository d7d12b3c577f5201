/*
 * Unchecked exception adding nothing beyond the default RuntimeException behaviour.
 */
package com.velvenor.app.data.model;

public class RecordedVideosNullPointerException extends RuntimeException {
}
