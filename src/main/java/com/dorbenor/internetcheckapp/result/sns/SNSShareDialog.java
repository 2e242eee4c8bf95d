/*
 * Declares a public class in this package with no fields or methods.
 */
package com.dorbenor.internetcheckapp.result.sns;

public class SNSShareDialog
{
}
