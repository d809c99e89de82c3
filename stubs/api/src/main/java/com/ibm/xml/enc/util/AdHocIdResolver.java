/*
 * Replacement for a class of IBM's XML Security Suite, which no registry serves, written from
 * its callers in net.privotra.starws2.security.rbac (never from IBM's sources).
 */
package com.ibm.xml.enc.util;

import com.ibm.xml.dsig.IDResolver;

public class AdHocIdResolver implements IDResolver
{
}
