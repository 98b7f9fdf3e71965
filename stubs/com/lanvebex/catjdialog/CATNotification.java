// Stand-in for the PLM web server's dialog framework: the event handed to a callback.
package com.lanvebex.catjdialog;

public class CATNotification
{
}
