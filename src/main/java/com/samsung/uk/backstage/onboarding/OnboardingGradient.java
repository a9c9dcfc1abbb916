/*
 * Gson target for a page's gradient JSON, holding its two colour entries.
 */
package com.samsung.uk.backstage.onboarding;

public class OnboardingGradient {
    String direction;
    String item;
    colour1 colour1;
    colour2 colour2;
}
