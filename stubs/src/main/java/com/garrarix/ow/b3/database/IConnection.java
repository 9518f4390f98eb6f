// Stand-in for the host platform's database layer (com.garrarix.ow.b3.database).
package com.garrarix.ow.b3.database;

/**
 * A connection of the database layer.
 */
public interface IConnection
{
}
