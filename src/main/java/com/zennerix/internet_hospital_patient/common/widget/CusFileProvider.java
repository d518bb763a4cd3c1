/*
 * Empty subclass of androidx FileProvider that inherits its content-URI file sharing unchanged.
 */
package com.zennerix.internet_hospital_patient.common.widget;

import androidx.core.content.FileProvider;

public class CusFileProvider extends FileProvider {
}
