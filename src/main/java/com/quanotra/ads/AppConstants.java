/*
 * Empty final class with no members.
 */
package com.quanotra.ads;

public final class AppConstants
{
}
