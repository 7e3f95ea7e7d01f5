// Stand-in for the qiyukf (Qiyu) customer-service SDK (com.qiyukf, not served): a plain stand-in
// (an obfuscated SDK request type the tree names; it carries nothing here).
package com.qiyukf.unicorn.f;

public class k_2 {
}
