/*
 * Unchecked exception that EpgTableResponse's setters catch and then ignore.
 */
package com.velvenor.app.data.model.live.egp;

public class EpgTableResponseArrayOutOfBoundsException extends RuntimeException {
}
