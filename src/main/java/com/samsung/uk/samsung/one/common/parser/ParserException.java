/*
 * Checked exception for parser failures, keeping the underlying error as its cause.
 */
package com.samsung.uk.samsung.one.common.parser;

public class ParserException extends Exception {

    ParserException(String message, Throwable cause) {
        super(message, cause);
    }
}
