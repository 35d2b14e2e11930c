/*
 * Serves one GET endpoint that binds the last path segment to a Long and echoes it as text, with
 * no lookup performed.
 */
package kd.bos.sample.kwc.v1.db.controller;

import kd.bos.kwc.v1.annotation.GetMapping;
import kd.bos.kwc.v1.annotation.PathVariable;
import kd.bos.kwc.v1.annotation.RequestMapping;
import kd.bos.kwc.v1.annotation.RequiresPermission;
import kd.bos.kwc.v1.annotation.RestController;

/**
 * demo user controller
 *
 */
@RestController
@RequestMapping("/kd/bos/sample/fromdb/users")
public class DemoUserController {

	@GetMapping("/{id}")
	@RequiresPermission(permitAll=true)
	public String getUser(@PathVariable("id") Long id) {
		// Concatenation renders a null id as "null", e.g. id 42 gives "GET: id=42".
		return "GET: id="+id;
	}
}
