package com.brirelor.wakiex.domain.model.talk
