/*
 * Package-private set of the three states a permission lookup can report.
 */
package com.eltera.qingwenzhen.huanxin.runtimepermissions;

enum Permissions {
    GRANTED,
    DENIED,
    NOT_FOUND
}
