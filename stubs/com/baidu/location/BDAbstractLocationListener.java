// Stand-in for the Baidu location callback base (com.baidu.location), not served.
package com.baidu.location;

public abstract class BDAbstractLocationListener implements BDLocationListener {}
