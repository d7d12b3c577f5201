/*
 * Unchecked exception that GuideDayModel's methods catch and map to default results.
 */
package com.velvenor.app.data.model;

public class GuideDayModelException extends RuntimeException {
}
