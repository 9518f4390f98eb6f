// Stand-in for the host platform's business object metadata (com.garrarix.b3.boi1.metadata).
package com.garrarix.b3.boi1.metadata;

/**
 * Reads and writes one primal member (Java values: String, Integer, Date, ...).
 */
public interface IPrimalMemberAccessor extends IMemberAccessor
{
}
