/*
 * An empty final class with no fields or methods.
 */
package com.alvotra.rss;

public final class Placeholder
{
}
