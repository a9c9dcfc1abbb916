package com.samsung.uk.backstage.common.utils;

import java.util.regex.Pattern;

/**
 * Registration password rule: at least 8 characters, with at least one digit, one upper case
 * letter and one special character (anything that is not a letter, digit or space).
 */
public class PasswordValidator {

    private static final int MIN_LENGTH = 8;
    private static final Pattern DIGIT = Pattern.compile("\\d");
    private static final Pattern UPPER_CASE = Pattern.compile("\\p{Lu}");
    private static final Pattern SPECIAL = Pattern.compile("[^\\p{L}\\d\\s]");

    public boolean validate(String password) {
        return password != null
                && password.length() >= MIN_LENGTH
                && DIGIT.matcher(password).find()
                && UPPER_CASE.matcher(password).find()
                && SPECIAL.matcher(password).find();
    }
}
