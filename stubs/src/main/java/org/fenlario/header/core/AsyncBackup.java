// Stand-in for the management server's framework: what a failed callback falls back on.
package org.fenlario.header.core;

public interface AsyncBackup {
}
