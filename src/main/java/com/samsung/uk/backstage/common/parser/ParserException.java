/*
 * Checked exception for conversion failures; its package-private constructor means only classes in
 * this package can create it.
 */
package com.samsung.uk.backstage.common.parser;

public class ParserException extends Exception {
    ParserException(String message, Throwable throwable) {
        super(message, throwable);
    }
}
