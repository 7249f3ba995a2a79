/*
 * Supplies an ISPCrypto implementation, annotated with @ServiceProvider, that maps each lower-case
 * hexadecimal digit to a fixed key string. Both getters build a new map or array on every call, so
 * callers can change the result without affecting later calls.
 */
package com.veldelin.app;

import com.evmevik.appjoint.core.ServiceProvider;
import com.evmevik.common.host.ISPCrypto;

import java.util.HashMap;

@ServiceProvider
public final class KeyStringTable implements ISPCrypto {
  @Override
  public HashMap<Character, String> getPrivateKeys() {
    HashMap<Character, String> map = new HashMap<>();
    map.put('a', "rz18efAXUbdiaO7k");
    map.put('b', "rz18efAXUbdiaE7k");
    map.put('c', "rz28efAXUbdiaO7k");
    map.put('d', "rz38efAXUbdiaE7k");
    map.put('e', "rU18efAXUbdiaE7k");
    map.put('f', "Rz18efAXybdiaE7k");
    map.put('0', "Rz18efBXUbdia07k");
    map.put('1', "Rz18efBXUbdiaE7k");
    map.put('2', "Rz18efBXUbdiaE8k");
    map.put('3', "Rz18efBXGbdiaE8k");
    map.put('4', "Rz19efBXGbdiaE8k");
    map.put('5', "Rz16efBXGbdiaE8k");
    map.put('6', "Rz12efBXGbdiaE8k");
    map.put('7', "Rz16efBXGEdiaE8k");
    map.put('8', "Rz16efBXGEdiaE9k");
    map.put('9', "Rz16efBXGEdiaZ9k");
    return map;
  }

  /**
   * Returns the same sixteen characters that key the map from getPrivateKeys, in the order a–f
   * then 0–9.
   */
  @Override
  public char[] getKeys() {
    return new char[]{'a', 'b', 'c', 'd', 'e', 'f', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};
  }
}
