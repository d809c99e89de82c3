/*
 * Replacement for a class of IBM's XML Security Suite, which no registry serves, written from
 * its callers in net.privotra.starws2.security.rbac (never from IBM's sources).
 * Resolves same-document ID references; the callers only pass it around.
 */
package com.ibm.xml.dsig;

public interface IDResolver
{
}
