/*
 * Replacement for Sun XACML 1.x's com.sun.xacml.cond.FunctionFactory, written from its callers in
 * this project: makes the match functions a policy target may name.
 */
package com.sun.xacml.cond;

import java.net.URI;

public class FunctionFactory
{
    private static FunctionFactory targetInstance = new FunctionFactory();

    private FunctionFactory()
    {
    }

    public static FunctionFactory getTargetInstance()
    {
        return targetInstance;
    }

    public Function createFunction(String identity)
    {
        if (!Function.STRING_EQUAL.equals(identity))
            throw new IllegalArgumentException("unknown function: " + identity);
        return new Function(URI.create(identity));
    }
}
